package com.obdera.g12emobile.home.entities;

/**
 * The answer of the recommendation request that the Home screen sends on start.
 */
public class ItemRecommendInfoEntity {
}

package com.obdera.g12emobile.resource.entities;

/**
 * The answer of the "not interested" request; its wrapper's success flag tells the outcome.
 */
public class NoInterestResultEntity {
}

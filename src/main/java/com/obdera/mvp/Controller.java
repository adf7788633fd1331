package com.obdera.mvp;

/**
 * The model side of a screen's presenter that hands its requests to an API client.
 */
public class Controller extends Model {
}

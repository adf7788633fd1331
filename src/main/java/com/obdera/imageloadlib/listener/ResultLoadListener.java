/*
 * Makes onResourceReady abstract so subclasses must handle success; handling failure stays
 * optional.
 */
package com.obdera.imageloadlib.listener;

/**
 * 继承  BaseLoadListener
 */
public abstract class ResultLoadListener<R> extends BaseLoadListener<R> {

    @Override
    public abstract void onResourceReady(R resource);

}

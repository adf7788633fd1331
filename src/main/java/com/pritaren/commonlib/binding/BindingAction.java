package com.pritaren.commonlib.binding;

/**
 * A bound action (the same shape as Callback2).
 */
public interface BindingAction extends Callback2 {
}

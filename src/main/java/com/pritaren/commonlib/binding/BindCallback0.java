package com.pritaren.commonlib.binding;

/**
 * A bound action without arguments (the same shape as Callback2).
 */
public interface BindCallback0 extends Callback2 {
}

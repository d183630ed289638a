/*
 * Empty open base that the page bases use as the bound of their VM type argument.
 */
package com.jallenia.base.base

open class BaseViewModel<T>

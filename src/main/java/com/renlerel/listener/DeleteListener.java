/*
 * Declares an empty interface; implementing it requires no methods.
 */
package com.renlerel.listener;

public interface DeleteListener {
}

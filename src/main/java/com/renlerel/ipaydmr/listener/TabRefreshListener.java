/*
 * Declares an empty interface with no methods to implement.
 */
package com.renlerel.ipaydmr.listener;

public interface TabRefreshListener {
}

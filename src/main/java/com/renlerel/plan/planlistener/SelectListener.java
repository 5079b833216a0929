/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.renlerel.plan.planlistener;

public interface SelectListener {
}

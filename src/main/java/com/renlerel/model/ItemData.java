/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.renlerel.model;

public class ItemData {
}

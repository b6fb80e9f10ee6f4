/*
 * Declares an empty class with no fields or methods, so any instance carries no data.
 */
package com.evnorex.firsthouse.entity;

public class MenuNoRecommendItem {
}

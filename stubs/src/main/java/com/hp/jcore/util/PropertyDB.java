package com.hp.jcore.util;

/**
 * Stand-in for the core library's property database, which can't be had. The drivers take one in
 * initialize() and read nothing from it, so it holds nothing.
 */
public class PropertyDB {
}

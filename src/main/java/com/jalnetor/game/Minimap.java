/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalnetor.game;

public class Minimap{

}

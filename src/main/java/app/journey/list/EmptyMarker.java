/*
 * A class with no members; it holds no state or behaviour of its own.
 */
package app.journey.list;

class EmptyMarker {
}

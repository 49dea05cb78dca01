/*
 * Declares a class with no fields or methods beyond the default constructor.
 */
package app.graph.node;

public class EmptyNode {
}

/*
 * Wraps one definition as a graph node with two sets of linked nodes, dependents and dependencies.
 * hasNoDependencies reports whether the dependencies set is empty.
 */
package app.graph.node;

import java.util.HashSet;
import java.util.Set;

public class GraphNode {
    public final Definition<?> value;
    public final Set<GraphNode> dependents = new HashSet<>();
    public final Set<GraphNode> dependencies = new HashSet<>();


    public GraphNode(Definition<?> value) {
        this.value = value;
    }


    public boolean hasNoDependencies() {
        return dependencies.isEmpty();
    }

}

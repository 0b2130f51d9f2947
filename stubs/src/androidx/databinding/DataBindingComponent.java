// Stand-in for the androidx data-binding runtime: the component interface that generated bindings
// pass around. The app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for each app. This app's binding
 * adapters are all static, so the component has no getters.
 */
public interface DataBindingComponent {
}

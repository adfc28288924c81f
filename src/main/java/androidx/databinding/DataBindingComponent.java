package androidx.databinding;

/**
 * Holds the instance binding adapters the layouts use. The app's layouts only call static
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}

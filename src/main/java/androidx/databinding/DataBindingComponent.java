package androidx.databinding;

/**
 * The binding component interface that the data-binding compiler generates for every app. This
 * app's binding adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}

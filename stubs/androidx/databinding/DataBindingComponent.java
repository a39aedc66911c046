// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry here serves.
// A real build generates this interface with getters for instance binding adapters; the bindings
// here use only static adapters, so it has no members: it is only handed on to the mappers.
package androidx.databinding;

public interface DataBindingComponent {
}

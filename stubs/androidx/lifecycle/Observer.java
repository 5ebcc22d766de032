// Stand-in for androidx.lifecycle:lifecycle-livedata-core (Android): Observer.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}

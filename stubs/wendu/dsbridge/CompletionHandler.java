// Stand-in for DSBridge (wendu.dsbridge), which no registry serves: handed to an asynchronous Java
// method called from JavaScript, to send its result (complete) or intermediate values (setProgressData)
// back to the page's callback. Replaces wendu.dsbridge.CompletionHandler.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}

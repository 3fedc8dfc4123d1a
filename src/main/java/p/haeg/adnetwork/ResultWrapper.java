package p.haeg.adnetwork;

/**
 * One stored result as LocalStorage keeps it under a key (serialized with Gson, read back for the
 * value's class). A new wrapper holds no result.
 */
public class ResultWrapper<T> {

    public T result;

    public ResultWrapper() {
    }

    public ResultWrapper(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}

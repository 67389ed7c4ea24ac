// Stand-in for the host platform's API result: status, message and data.
package kd.bos.openapi.common.result;

public class CustomApiResult<T> {

    /**
     * A new result reports success; the controllers only ever set it to false.
     */
    private boolean status = true;

    private String message;

    private T data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

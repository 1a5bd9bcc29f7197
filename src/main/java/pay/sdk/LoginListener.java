package pay.sdk;

public interface LoginListener {

    void onConfirm();

    void onError(int response);

    void onCancel2();
}

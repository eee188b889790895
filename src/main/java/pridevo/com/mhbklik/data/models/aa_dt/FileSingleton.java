/*
 * Keeps one process-wide holder for a payment file's content and MIME type, created lazily on the
 * first getInstance call. Every caller reads and overwrites the same pair.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

public class FileSingleton {

    private static FileSingleton instance = null;
    private FileSingleton() {}
    /**
     * Synchronized so that two threads making the first call together cannot each create an
     * instance.
     */
    public static synchronized FileSingleton getInstance() {
        if (instance == null) {
            instance = new FileSingleton();
        }
        return instance;
    }

    private String mPaymentFileContent;
    private String mPaymentFileMimeType;

    public String getmPaymentFileContent() {
        return mPaymentFileContent;
    }

    public String getmPaymentFileMimeType() {
        return mPaymentFileMimeType;
    }

    public void setmPaymentFileContent(String mPaymentFileContent) {
        this.mPaymentFileContent = mPaymentFileContent;
    }

    public void setmPaymentFileMimeType(String mPaymentFileMimeType) {
        this.mPaymentFileMimeType = mPaymentFileMimeType;
    }
}

/*
 * Replacement for the maker's library cn.com.uama.imageuploader: hears the end of an upload.
 * onSuccess gets the uploaded files' addresses as a JSON array of strings, in the order sent;
 * onError gets the server's status (or the network-failure code) and message.
 */
package cn.com.uama.imageuploader;

public interface UploadListener {
    void onSuccess(String result);

    void onError(String errorCode, String errorMessage);
}

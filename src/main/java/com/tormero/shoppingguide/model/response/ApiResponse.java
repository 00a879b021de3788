package com.tormero.shoppingguide.model.response;

/**
 * The server's answer: status 0 is success; total counts all the items of a paged list.
 */
public class ApiResponse<T> {

    private int status;
    private int total;
    private T data;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}

package com.example.encomplas.fmi.model;

/**
 * A mock test result sent to the server: its score, or its PDF.
 */
public class MockTestModel {

    private String user_id;
    private String score;
    private String pdf;

    public MockTestModel(String user_id, String score, String pdf) {
        this.user_id = user_id;
        this.score = score;
        this.pdf = pdf;
    }
}

/*
 * Declares an empty model type with no fields or methods of its own.
 */
package com.example.encomplas.fmi.model;

public class MockTestListModel {
}

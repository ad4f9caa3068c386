/*
 * A class with no members; exam_main creates one instance in onCreate.
 */
package com.example.exam;

public class ExamState
{
}

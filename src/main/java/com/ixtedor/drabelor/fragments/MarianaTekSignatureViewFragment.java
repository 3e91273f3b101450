/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.ixtedor.drabelor.fragments;

public class MarianaTekSignatureViewFragment {}

package com.ixtedor.drabelor;

/**
 * Empty marker class that triggers data binding generation.
 */
public class DataBindingTriggerClass {}

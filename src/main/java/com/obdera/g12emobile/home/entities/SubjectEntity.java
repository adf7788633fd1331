package com.obdera.g12emobile.home.entities;

/**
 * The answer of the subject list request.
 */
public class SubjectEntity {
}

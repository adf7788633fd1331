package com.obdera.g12emobile.researchplatform.entities;

/** Result of a comment, rename, remove or permission request; status "SUCCESS" means done. */
public class CommentTaskEntity {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

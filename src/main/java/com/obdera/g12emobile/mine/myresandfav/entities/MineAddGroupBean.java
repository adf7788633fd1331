package com.obdera.g12emobile.mine.myresandfav.entities;

import com.obdera.g12emobile.app.entites.BaseBean;

/**
 * Response of /resource/user-group/add/group.
 */
public class MineAddGroupBean extends BaseBean<Object> {
}

package com.obdera.g12emobile.mine.entities;

import com.pritaren.commonlib.base.ApiResponse;

/**
 * 修改用户信息的返回数据
 */

public class EditUserInfoEntity extends ApiResponse {
}

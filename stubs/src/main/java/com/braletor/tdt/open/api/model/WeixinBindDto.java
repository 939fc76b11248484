/* Stand-in for the platform client's types: the WeChat openid a user has under an appid. */
package com.braletor.tdt.open.api.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class WeixinBindDto {

    private String appid;

    private Integer userId;

    private String openid;
}

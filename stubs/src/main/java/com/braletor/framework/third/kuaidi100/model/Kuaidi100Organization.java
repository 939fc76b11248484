/* Stand-in for the Kuaidi100 service's types: a carrier as Kuaidi100 names it. */
package com.braletor.framework.third.kuaidi100.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Kuaidi100Organization {

    private String name;

    private String code;

    private String logo;
}

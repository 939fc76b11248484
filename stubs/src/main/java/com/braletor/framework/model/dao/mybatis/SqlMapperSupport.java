/* Stand-in for the maker's framework: the project's hook that names the mapper files of its two session factories. */
package com.braletor.framework.model.dao.mybatis;

public interface SqlMapperSupport {

    String[] showPaasMapperPatterns();

    String[] showSiteMapperPatterns();
}

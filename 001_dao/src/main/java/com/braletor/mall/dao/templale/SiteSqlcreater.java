package com.braletor.mall.dao.templale;

import com.braletor.framework.model.dao.mysql.template.DaoXmlProvider;
import com.braletor.mall.model.dbto.site.ExpressOperateMarketDbto;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.springframework.core.io.ClassRelativeResourceLoader;
import org.springframework.core.io.Resource;

public class SiteSqlcreater {

    public static void main(String[] args) throws IOException {

        // Generate DAO XML files for the site dbto package and print their paths
        Package pack = ExpressOperateMarketDbto.class.getPackage();
        Resource resource = new ClassRelativeResourceLoader(SiteSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template/siteSqlFreemarkTemplate.xml");
        String template = resource.getFile().getAbsolutePath();
        // getFile() needs both the template and its folder to exist as real files on disk;
        // run from a jar, it throws. The target folder is made under the template's folder.
        String targetDir = new ClassRelativeResourceLoader(SiteSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template").getFile().getAbsolutePath() + "/site";
        // The package passed is the one holding ExpressOperateMarketDbto, so moving that class
        // changes it.
        List<File> list = DaoXmlProvider.createXmls(template, pack, targetDir);
        list.stream().map(File::getAbsolutePath).forEach(System.out::println);

    }


}

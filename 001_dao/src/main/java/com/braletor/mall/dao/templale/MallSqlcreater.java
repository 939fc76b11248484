/*
 * Command-line generator that renders mapper XML files from two templates, one for the site entity
 * package and one for the paas entity package. Each pass resolves its template and output folder
 * through the classpath, hands the entity package to DaoXmlProvider.createXmls, and prints the
 * absolute path of every file returned.
 */
package com.braletor.mall.dao.templale;

import com.braletor.framework.model.dao.mysql.template.DaoXmlProvider;
import com.braletor.mall.model.dbto.paas.SiteDbto;
import com.braletor.mall.model.dbto.site.ExpressTransportStatusDbto;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.springframework.core.io.ClassRelativeResourceLoader;
import org.springframework.core.io.Resource;

public class MallSqlcreater {
    public static void main(String[] args) throws IOException {
        // An IOException in siteSql stops the run before paasSql starts.
        siteSql();
        paasSql();
    }
    public static void siteSql() throws IOException {
        Package pack = ExpressTransportStatusDbto.class.getPackage();

        Resource resource = new ClassRelativeResourceLoader(MallSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template/siteSqlFreemarkTemplate.xml");

        // Spring's getFile works only for resources on the file system, not inside a jar, so this
        // must run from an unpacked build.
        String template = resource.getFile().getAbsolutePath();
        // The template folder must already exist on the classpath, or getFile fails; the mapper folder is made under it.
        String targetDir = new ClassRelativeResourceLoader(MallSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template").getFile().getAbsolutePath() + "/site/mapper";

        List<File> files = DaoXmlProvider.createXmls(template, pack, targetDir);
        files.stream().map(File::getAbsolutePath).forEach(System.out::println);
    }
    
    
    public static void paasSql() throws IOException {
        Package pack = SiteDbto.class.getPackage();

        Resource resource = new ClassRelativeResourceLoader(MallSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template/paasSqlFreemarkTemplate.xml");

        String template = resource.getFile().getAbsolutePath();
        // Same template folder as siteSql, but output goes to paas/mapper so the two passes write
        // to separate folders.
        String targetDir = new ClassRelativeResourceLoader(MallSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template").getFile().getAbsolutePath() + "/paas/mapper";

        List<File> files = DaoXmlProvider.createXmls(template, pack, targetDir);
        files.stream().map(File::getAbsolutePath).forEach(System.out::println);
    }
}

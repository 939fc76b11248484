/*
 * Generates mapper XML files by handing a template file, a package of dbto classes and an output
 * folder to DaoXmlProvider.createXmls. The process runs once for the site package and once for the
 * paas package, and prints the path of each file it writes.
 */
package com.braletor.mall.dao.template;

import com.braletor.framework.model.dao.mysql.template.DaoXmlProvider;
import com.braletor.mall.model.dbto.paas.SiteDbto;
import com.braletor.mall.model.dbto.site.ExpressTransportStatusDbto;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.springframework.core.io.ClassRelativeResourceLoader;
import org.springframework.core.io.Resource;

/**
 * 用于生成dao层对应dbto类的 xml文件
 *
 */
public class MallSqlcreater {

    /**
     * The site run goes first, and an IOException thrown there means the paas run never starts.
     */
    public static void main(String[] args) throws IOException {
        siteSql();
        paasSql();
    }

    public static void siteSql() throws IOException{

        // Only the package is passed on, so this class just picks which package createXmls reads.
        Package pack = ExpressTransportStatusDbto.class.getPackage();

        //模块名，跟指定位置
        Resource resource = new ClassRelativeResourceLoader(MallSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template/siteSqlFreemarkTemplate.xml");
        // Resource.getFile needs the classpath entry to exist as a real file on disk, not inside a
        // jar, or it throws.
        String template = resource.getFile().getAbsolutePath();//模板
        // The output lands under the template's own classpath folder, for example
        // template/site/mapper, so the files must then be copied by hand.
        String targetDir = new ClassRelativeResourceLoader(MallSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template").getFile().getAbsolutePath();
        //模块名，跟指定位置---end

        targetDir=targetDir+"/site/mapper";

        List<File> files = DaoXmlProvider.createXmls(template, pack, targetDir);
        files.stream().map(File::getAbsolutePath).forEach(System.out::println);
        System.out.println("使用对比工具把xml文件拷贝到dao对应的目录即可");
    }

    public static void paasSql() throws IOException{

        Package pack = SiteDbto.class.getPackage();

        //模块名，跟指定位置
        Resource resource = new ClassRelativeResourceLoader(MallSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template/paasSqlFreemarkTemplate.xml");
        String template = resource.getFile().getAbsolutePath();//模板
        String targetDir = new ClassRelativeResourceLoader(MallSqlcreater.class).getResource("classpath:com/braletor/mall/dao/template").getFile().getAbsolutePath();
        //模块名，跟指定位置---end

        targetDir=targetDir+"/paas/mapper";

        List<File> files = DaoXmlProvider.createXmls(template, pack, targetDir);
        files.stream().map(File::getAbsolutePath).forEach(System.out::println);
        System.out.println("使用对比工具把xml文件拷贝到dao对应的目录即可");
    }
}

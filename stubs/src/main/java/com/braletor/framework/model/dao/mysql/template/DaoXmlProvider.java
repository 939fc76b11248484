/*
 * Stand-in for the maker's framework: the mapper generator. It renders a Freemarker template once per
 * Dbto of a package into the target folder. The template uses square-bracket syntax ([#...], [=...]),
 * so MyBatis' #{} and ${} pass through as text. Its model: className, entityName (the
 * simple name without "Dbto"), tableName ("t_" + snake_case of entityName) and fields, each with
 * name and column, the id and the two dates left out.
 */
package com.braletor.framework.model.dao.mysql.template;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.util.ClassUtils;

import com.braletor.framework.core.exception.HandleException;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

public final class DaoXmlProvider {

    private DaoXmlProvider() {
    }

    public static List<File> createXmls(String templatePath, Package dbtoPackage, String targetDir) throws IOException {
        File templateFile = new File(templatePath);
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_32);
        configuration.setDirectoryForTemplateLoading(templateFile.getParentFile());
        configuration.setDefaultEncoding("UTF-8");
        configuration.setTagSyntax(Configuration.SQUARE_BRACKET_TAG_SYNTAX);
        configuration.setInterpolationSyntax(Configuration.SQUARE_BRACKET_INTERPOLATION_SYNTAX);
        Template template = configuration.getTemplate(templateFile.getName());
        File target = new File(targetDir);
        Files.createDirectories(target.toPath());
        List<File> files = new ArrayList<>();
        for (Class<?> dbto : dbtoClasses(dbtoPackage)) {
            Map<String, Object> model = model(dbto);
            File file = new File(target, model.get("entityName") + "Dao.xml");
            try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
                template.process(model, writer);
            } catch (TemplateException e) {
                throw new HandleException(e, "生成:[%s]的xml失败", dbto.getName());
            }
            files.add(file);
        }
        return files;
    }

    /** "TradeNormOrderDbto" gives "t_trade_norm_order". */
    public static String tableName(Class<?> dbto) {
        String entityName = entityName(dbto);
        return "t_" + AbstractDbtoEntity.columnOf(Character.toLowerCase(entityName.charAt(0)) + entityName.substring(1)).substring(2);
    }

    private static String entityName(Class<?> dbto) {
        return dbto.getSimpleName().replaceAll("Dbto$", "");
    }

    private static Map<String, Object> model(Class<?> dbto) {
        List<Map<String, String>> fields = new ArrayList<>();
        for (Field field : AbstractDbtoEntity.persistentFields(dbto)) {
            if (field.getDeclaringClass() != AbstractDbtoEntity.class && storable(field.getType())) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", field.getName());
                item.put("column", AbstractDbtoEntity.columnOf(field.getName()));
                fields.add(item);
            }
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("className", dbto.getName());
        model.put("entityName", entityName(dbto));
        model.put("tableName", tableName(dbto));
        model.put("fields", fields);
        return model;
    }

    private static boolean storable(Class<?> type) {
        return ClassUtils.isPrimitiveOrWrapper(type) || type == String.class || Date.class.isAssignableFrom(type) || type.isEnum()
                || type == byte[].class;
    }

    private static List<Class<?>> dbtoClasses(Package dbtoPackage) {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AssignableTypeFilter(AbstractDbtoEntity.class));
        List<Class<?>> classes = new ArrayList<>();
        for (BeanDefinition candidate : scanner.findCandidateComponents(dbtoPackage.getName())) {
            Class<?> type = ClassUtils.resolveClassName(candidate.getBeanClassName(), DaoXmlProvider.class.getClassLoader());
            if (!Modifier.isAbstract(type.getModifiers()) && type.getPackage().equals(dbtoPackage)) {
                classes.add(type);
            }
        }
        classes.sort(Comparator.comparing(Class::getName));
        return classes;
    }
}

/*
 * Lists three third-party video sites, each with a display title and a logo address, and turns a
 * page URL from those sites into a pair of site and string. A static list of parsers, built when
 * the class loads, pairs each site with a URL pattern and a player address format. parseUrl passes
 * the URL and that list to ThirdVideoSoursePlayerParser.parseUrl.
 */
package com.braletor.mall.model.dto.multi.type;

import com.braletor.framework.util.type.EnumTypeShower;
import com.braletor.mall.model.dto.multi.bean.ThirdVideoSoursePlayerParser;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@SuppressWarnings("AlibabaEnumConstantsMustHaveComment")
public enum  VideoSourcePlayerThirdType implements EnumTypeShower<VideoSourcePlayerThirdType> {
    bilibili("B站","https://cdn.mall.example/file/8/202002/11/20200211141929952637793.jpg"),
    youku("优酷","https://cdn.mall.example/file/8/202002/11/20200211142009174951888.jpg"),
    tencent("腾讯视频","https://cdn.mall.example/file/8/202002/11/20200211142036150533045.jpg"),
    ;

    /**
     * Enum constants are initialized before other static fields, so initParsers can already refer
     * to bilibili, youku and tencent here.
     */
    private static List<ThirdVideoSoursePlayerParser> parsers = initParsers();

    private String title;
    private String logo;

    VideoSourcePlayerThirdType(String title, String logo){
        this.title = title;
        this.logo = logo;
    }

    /**
     * Each pattern has one capture group. The BV pattern captures only what follows "BV", and its
     * format puts "BV" back in front of %s. Because collect is the terminal step, peek runs
     * validateRoleComplate on all five parsers when the class loads.
     */
    private static List<ThirdVideoSoursePlayerParser> initParsers(){
        return Stream.of(
                new ThirdVideoSoursePlayerParser(1, bilibili, "https://www.bilibili.com/video/av([0-9]*)", "https://player.bilibili.com/player.html?aid=%s"),
                new ThirdVideoSoursePlayerParser(5, bilibili, "https://www.bilibili.com/video/BV([a-zA-Z0-9]*)", "https://player.bilibili.com/player.html?bvid=BV%s"),
                new ThirdVideoSoursePlayerParser(2, youku, "https://v.youku.com/v_show/id_([a-zA-Z0-9=]*)", "https://player.youku.com/embed/%s"),
                new ThirdVideoSoursePlayerParser(3, tencent, "https://v.qq.com/x/cover/[a-zA-Z0-9]*/([a-zA-Z0-9]*)", "https://v.qq.com/txp/iframe/player.html?vid=%s"),
                new ThirdVideoSoursePlayerParser(4, tencent, "https://v.qq.com/x/page/([a-zA-Z0-9]*)", "https://v.qq.com/txp/iframe/player.html?vid=%s")
        )
        .peek(ThirdVideoSoursePlayerParser::validateRoleComplate)
        .collect(Collectors.toList());
    }

    public static Optional<Map.Entry<VideoSourcePlayerThirdType, String>> parseUrl(String url){
        return ThirdVideoSoursePlayerParser.parseUrl(url, parsers);
    }

    public void fillFieldToMap(Map<String, Object> map) {
        map.put("title", title);
        map.put("logo", logo);
    }
}

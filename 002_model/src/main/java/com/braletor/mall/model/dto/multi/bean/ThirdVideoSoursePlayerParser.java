/*
 * Turns a third-party video page URL into a player address. Each parser pairs a regex with a
 * format template and tags its result with a VideoSourcePlayerThirdType. The static parseUrl tries
 * a collection of parsers in priority order and returns the first match.
 */
package com.braletor.mall.model.dto.multi.bean;

import com.braletor.framework.util.bean.VarUtil;
import com.braletor.mall.model.dto.multi.type.VideoSourcePlayerThirdType;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThirdVideoSoursePlayerParser {

	/**
	 * Priority used when several parsers are tried; lower values are tried first, and null counts
	 * as 1.
	 */
	private Integer useSorter;

	private VideoSourcePlayerThirdType thirdType;

	/**
	 * A regex that needs at least one capturing group, because group 1 is inserted into
	 * urlRgenerator.
	 */
	private String urlMatchRole;

	/**
	 * A String.format template that receives the captured group 1 as its single argument.
	 */
	private String urlRgenerator;

	public ThirdVideoSoursePlayerParser() {
	}

	public ThirdVideoSoursePlayerParser(Integer useSorter, VideoSourcePlayerThirdType thirdType, String urlMatchRole, String urlRgenerator) {
		this.useSorter = useSorter;
		this.thirdType = thirdType;
		this.urlMatchRole = urlMatchRole;
		this.urlRgenerator = urlRgenerator;
	}

	public String getUrlMatchRole() {
		return urlMatchRole;
	}

	public void setUrlMatchRole(String urlMatchRole) {
		this.urlMatchRole = urlMatchRole;
	}

	public String getUrlRgenerator() {
		return urlRgenerator;
	}

	public void setUrlRgenerator(String urlRgenerator) {
		this.urlRgenerator = urlRgenerator;
	}

	public VideoSourcePlayerThirdType getThirdType() {
		return thirdType;
	}

	public void setThirdType(VideoSourcePlayerThirdType thirdType) {
		this.thirdType = thirdType;
	}

	public Integer getUseSorter() {
		return useSorter;
	}

	public void setUseSorter(Integer useSorter) {
		this.useSorter = useSorter;
	}

	public int showUseSorter() {
		return Optional.ofNullable(this.useSorter).orElse(1);
	}

	public static Comparator<ThirdVideoSoursePlayerParser> useSorter(){
		return Comparator.comparing(ThirdVideoSoursePlayerParser::showUseSorter);
	}


	public void validateRoleComplate(){

	}

	/**
	 * The pattern is compiled on every call, and find() matches anywhere in the URL. For example,
	 * the regex v=(\w+) on a URL containing v=abc with the template embed/%s yields the pair
	 * (thirdType, embed/abc). With no match the result is empty.
	 */
	public Optional<Map.Entry<VideoSourcePlayerThirdType, String>> parseUrl(String url) {
		Matcher matcher = Pattern.compile(urlMatchRole).matcher(url);
		if (matcher.find()) {
			String key = matcher.group( 1);
			return Optional.of(VarUtil.createEntry(thirdType, String.format(urlRgenerator, key)));
		}
		return Optional.empty();
	}


	/**
	 * Parsers are sorted by showUseSorter ascending, and only the first non-empty result is kept.
	 * An empty collection gives Optional.empty().
	 */
	public static Optional<Map.Entry<VideoSourcePlayerThirdType, String>> parseUrl(String url, Collection<ThirdVideoSoursePlayerParser> parsers) {
		return parsers.stream().sorted(ThirdVideoSoursePlayerParser.useSorter())
				.map(parser -> parser.parseUrl(url))
				.filter(Optional::isPresent)
				.findFirst()
				.map(Optional::get);
	}


}

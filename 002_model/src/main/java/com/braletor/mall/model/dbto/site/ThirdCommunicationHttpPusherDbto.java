/*
 * Holds one stored configuration for pushing an HTTP request to a third party and for running that
 * push with retries. A push first checks that the caller's parameters, the template placeholders
 * and the requireParams list all name the same keys. It then fills the placeholders in the queries
 * and headers JSON templates and lets the caller adjust the maps. Next it sends the request with
 * the stored method and URL and turns the response into a PushTouchStatus through the resolver
 * JSON, falling back to defaultResponseStatus. Retry timing comes from initialDelayMilli,
 * retryDelayMilli, retryDelayMilliIncrement and retryNumber; validateRetryStrategy checks them
 * against lastPushLimitMilli, which also decides whether an order is past its push deadline.
 */
package com.braletor.mall.model.dbto.site;

import com.google.gson.Gson;
import com.braletor.framework.core.exception.BadDataException;
import com.braletor.framework.core.exception.HandleException;
import com.braletor.framework.core.exception.ServerException;
import com.braletor.framework.core.exception.standard.CustomException;
import com.braletor.framework.core.status.Status;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.asserts.AssertBean;
import com.braletor.framework.util.asserts.AssertUtil;
import com.braletor.framework.util.asserts.flag.SameNameDatabaseInstanceMapper;
import com.braletor.framework.util.function.FinderStream;
import com.braletor.framework.util.http.full.FullHttpRequest;
import com.braletor.framework.util.http.full.FullHttpResponse;
import com.braletor.framework.util.http.full.HttpMethod;
import com.braletor.framework.util.log.Event5WBuilder;
import com.braletor.framework.util.log.MiniLogLevel;
import com.braletor.framework.util.params.MapParams;
import com.braletor.framework.util.string.GsonUtil;
import com.braletor.framework.util.string.PlaceholderVarNameUtil;
import com.braletor.mall.model.dbto.able.item.StringItemSplitStringReader;
import com.braletor.mall.model.dto.robot.push.response.PushTouchStatus;
import com.braletor.mall.model.dto.robot.push.response.StatusMatcherScheme;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.IntStream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The database key given to the mapper interface is the inherited id, and every setter returns
 * this so calls can be chained.
 */
@DatabaseTransformObject
public class ThirdCommunicationHttpPusherDbto extends AbstractDbtoEntity implements SameNameDatabaseInstanceMapper {
    private static Logger logger = LogManager.getLogger(ThirdCommunicationHttpPusherDbto.class);

    /**
     * First pause after a failed attempt; each later pause grows by retryDelayMilliIncrement.
     */
    @Updatable(forbid = "重试延迟的毫秒数")

    @Insertable(require = "重试延迟的毫秒数")
    private Long retryDelayMilli;
    @Updatable(forbid = "重试延迟的毫秒数的增量")

    @Insertable(require = "重试延迟的毫秒数的增量")
    private Long retryDelayMilliIncrement;
    /**
     * Number of attempts runPushWithRetryIfRequire makes, capped at 50 by validateRetryStrategy; 0
     * means no attempt is made at all.
     */
    @Updatable(forbid = "重试的次数")

    @Insertable(require = "重试的次数")
    private Integer retryNumber;
    /**
     * Slept once before the first attempt and counted into the total delay that
     * validateRetryStrategy checks.
     */
    @Updatable(forbid = "第一次的延迟毫秒数")

    @Insertable(require = "第一次的延迟毫秒数")
    private Long initialDelayMilli;

    /**
     * Window in milliseconds after an order's date during which pushes are allowed; it must lie
     * between the total retry delay and 7 days.
     */
    @Updatable(forbid = "最后一次推送的截至时间")

    @Insertable(require = "最后一次推送的截至时间")
    private Long lastPushLimitMilli;

    public Long getLastPushLimitMilli() {
        return lastPushLimitMilli;
    }

    public ThirdCommunicationHttpPusherDbto setLastPushLimitMilli(Long lastPushLimitMilli) {
        this.lastPushLimitMilli = lastPushLimitMilli;
        return this;
    }

    @Updatable(forbid = "推送http接口地址")

    @Insertable(require = "推送http接口地址")
    private String pushUrl;
    @Updatable(forbid = "使用什么http方法")

    @Insertable(require = "使用什么http方法")
    private HttpMethod method;
    /**
     * Queries template; createQueriesFromJson fills its placeholders from MapParams and then
     * parses it as a string-to-string JSON object.
     */
    @Updatable(forbid = "参数json")

    @Insertable(require = "参数json")
    private String queriesJson;
    @Updatable(forbid = "头部json")

    @Insertable(require = "头部json")
    private String headersJson;

    /**
     * Item list read through StringItemSplitStringReader; it must name exactly the placeholders
     * found in the queries and headers templates.
     */
    @Updatable(forbid = "必要的参数key列表")

    @Insertable(require = "要的参数key列表")
    private String requireParams;

    /**
     * JSON for a StatusMatcherScheme that maps a response's headers and body to a PushTouchStatus.
     */
    @Insertable(require = "接收状态解析器")
    @Updatable(forbid = "接收状态解析器")
    private String responseResolverJson;

    /**
     * Status used when the resolver yields none; if this is null too, the push fails with
     * BadDataException.
     */
    @Insertable(require = "解析不出状态时的状态")
    @Updatable(forbid = "解析不出状态时的状态")
    private PushTouchStatus defaultResponseStatus;

    /**
     * 发送请求,解析状态
     * 分成三部分
     * 1.设定请求以及构造请求
     * 2.发送请求
     * 3.根据策略解析response
     */
    public PushTouchStatus pushToThirdThenResolve(MapParams mapParams, BiConsumer<Map<String, String>, Map<String, String>> requestConsumer, Consumer<FullHttpResponse> responseConsumer) {
        // Keys are checked before substitution, so a missing or extra parameter fails here with
        // Status.BadReq.illParam and the full parameter map in the message, rather than later
        // during placeholder replacement.
        validateParamsMatchDefineRequire(mapParams, error -> new ServerException(Status.BadReq.illParam, "参数错误,%s,mapParams:[%s]", error, mapParams.toStringMap()));
        Map<String, String> queries = createQueriesFromJson(mapParams);
        Map<String, String> headers = createHeadersFromJson(mapParams);
        // The consumer gets headers first, then queries, and these same map objects are the ones
        // passed on to be sent.
        requestConsumer.accept(headers, queries);
        return pushToThirdThenResolve(headers, queries, responseConsumer);
    }

    /**
     * Only the stored headersJson and queriesJson fields must be set; the request itself is built
     * from the argument strings, which are parsed as plain maps with no placeholder replacement.
     */
    public PushTouchStatus pushToThirdThenResolve(String headersJson, String queriesJson, Consumer<FullHttpResponse> responseConsumer) {
        AssertBean.requireFieldFromDatabaseBean(this, ThirdCommunicationHttpPusherDbto::getHeadersJson, "headersJson");
        AssertBean.requireFieldFromDatabaseBean(this, ThirdCommunicationHttpPusherDbto::getQueriesJson, "queriesJson");
        return pushToThirdThenResolve(mapStringFromJson(headersJson), mapStringFromJson(queriesJson), responseConsumer);
    }

    public PushTouchStatus pushToThirdThenResolve(Map<String, String> headers, Map<String, String> queries, Consumer<FullHttpResponse> responseConsumer) {
        AssertUtil.assertMethodRequire(headers, "headers");
        AssertUtil.assertMethodRequire(queries, "queries");
        // Method and URL must be set on the bean; execute sends the headers and queries and
        // returns the response.
        FullHttpRequest request = new FullHttpRequest(this.requireFieldMethod(), this.requireFieldPushUrl());
        FullHttpResponse response = request.execute(headers, queries);
        // The response goes to the caller before status resolution, so the caller sees it even
        // when resolution later throws.
        responseConsumer.accept(response);
        StatusMatcherScheme responseResolver = StatusMatcherScheme.fromJsonNotBadData(responseResolverJson);
        Optional<PushTouchStatus> responseStatusOptional = PushTouchStatus.resolveFromJson(responseResolver, response.getHeaders(), response.showBody());
        // The resolved status wins; otherwise defaultResponseStatus is used, and when both are
        // absent BadDataException reports that the resolver did not cover the case.
        PushTouchStatus status = FinderStream.requireNotNull((PushTouchStatus) null)
                .nextOptional(responseStatusOptional, step -> logger.log(MiniLogLevel.getKeyBizLog(), Event5WBuilder.event(2, "pushToThirdThenResolve").what("策略不满足情况的策略")))
                .next(() -> defaultResponseStatus)
                .find()
                .orElseThrow(() -> new BadDataException(Status.BadData.DataIncomplete, "策略没有覆盖所有情况又没有默认值"));
        logger.info("推送第三方tcp消息，headers{},queries{},机器人http推送的触达状态{}", headers, queries, status);
        return status;
    }

    /**
     * Requires the three key sets to be equal. disjunction is the symmetric difference, so each
     * check fails if the sets differ in either direction: template {a,b} with input {a} gives {b},
     * and the method throws through exceptionSupplier with the formatted message.
     */
    public static <E extends CustomException> void validateParamsMatchDefineRequire(Set<String> templateParams, Set<String> inputParams, Set<String> requireKeys, Function<String, E> exceptionSupplier) throws E {
        Collection<String> templateLargeInput = CollectionUtils.disjunction(templateParams, inputParams);
        AssertUtil.assertNormal(templateLargeInput.isEmpty(), exceptionSupplier, "模板参数:%s比输入参数%s多了几个字段:%s", templateParams, inputParams, templateLargeInput);
        Collection<String> inputLargeTemplate = CollectionUtils.disjunction(inputParams, templateParams);
        AssertUtil.assertNormal(inputLargeTemplate.isEmpty(), exceptionSupplier, "输入参数:%s比模板参数%s多了几个字段:%s", inputParams, templateParams, inputLargeTemplate);
        Collection<String> templateLargeRequire = CollectionUtils.disjunction(templateParams, requireKeys);
        AssertUtil.assertNormal(templateLargeRequire.isEmpty(), exceptionSupplier, "模板参数:%s比规定参数%s多了几个字段:%s", templateParams, requireKeys, templateLargeRequire);
        Collection<String> requireLargeTemplate = CollectionUtils.disjunction(requireKeys, templateParams);
        AssertUtil.assertNormal(requireLargeTemplate.isEmpty(), exceptionSupplier, "规定参数:%s比模板参数%s多了几个字段:%s", requireKeys, templateParams, requireLargeTemplate);
    }

    public <E extends CustomException> void validateParamsMatchDefineRequire(MapParams mapParams, Function<String, E> exceptionSupplier) throws E {
        StringItemSplitStringReader requireParamsReader = () -> requireParams;
        // Placeholders from both templates are pooled into one set, so a key used in either
        // template, or in both, counts once.
        Set<String> templateParams = PlaceholderVarNameUtil.getPlaceholderKeys(queriesJson + headersJson);
        validateParamsMatchDefineRequire(templateParams, mapParams.keySet(),
                requireParamsReader.showItemSetNonNull(),
                exceptionSupplier);
    }

    /**
     * Only URI syntax is checked, with java.net.URI; a null pushUrl makes the URI constructor
     * throw NullPointerException rather than the supplied exception.
     */
    public <E extends CustomException> void validateHttpParams(Function<String, E> exceptionSupplier) throws E {
        try {
            new URI(pushUrl);
        } catch (URISyntaxException e) {
            throw exceptionSupplier.apply(String.format("pushUrl:[%s]格式不正确", pushUrl));
        }
    }

    /**
     * Catching InterruptedException clears the thread's interrupt flag, so one interruption leads
     * to a second full sleep of the same delay; a second interruption is wrapped in
     * HandleException.
     */
    private static void sleepQuietly(long delay) {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException firstException) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException secondException) {
                throw new HandleException(secondException, "尝试睡眠:[%s]毫秒错误出错误", delay);

            }
        }
    }

    /**
     * Each placeholder is filled from the parameters' string forms, and a placeholder with no
     * value throws ServerException; the filled text is then parsed into a map.
     */
    public Map<String, String> createQueriesFromJson(MapParams mapParams) {
        String queriesJson = AssertBean.requireFieldFromDatabaseBean(this, ThirdCommunicationHttpPusherDbto::getQueriesJson, "queriesJson");
        queriesJson = PlaceholderVarNameUtil.replaceForeach(queriesJson, mapParams.toStringMap(), key -> {
            throw new ServerException("不存在key:[%s]", key);
        });
        return mapStringFromJson(queriesJson);
    }


    /**
     * Works like createQueriesFromJson, but on the headers template.
     */
    public Map<String, String> createHeadersFromJson(MapParams mapParams) {
        String headersJson = AssertBean.requireFieldFromDatabaseBean(this, ThirdCommunicationHttpPusherDbto::getHeadersJson, "headersJson");
        headersJson = PlaceholderVarNameUtil.replaceForeach(headersJson, mapParams.toStringMap(), key -> {
            throw new ServerException("不存在key:[%s]", key);
        });
        return mapStringFromJson(headersJson);
    }

    /**
     * Parses a JSON object into a string map with a Gson built on each call that uses millisecond
     * dates; there is no placeholder handling here.
     */
    public static Map<String, String> mapStringFromJson(String json) {
        Gson gson = GsonUtil.buildMilliSecondDateGson();
        return GsonUtil.fromStringMap(json, gson);
    }

    /**
     * Fields are unboxed only after the null checks, so a missing one fails through
     * exceptionSupplier instead of a NullPointerException.
     */
    public <E extends CustomException> void validateRetryStrategy(Function<String, E> exceptionSupplier) throws E {
        long initialRetryDelayMilli = AssertBean.requireFieldFromBean(this, ThirdCommunicationHttpPusherDbto::getRetryDelayMilli, exceptionSupplier, "retryDelayMilli 不能为空");
        long initialRetryDelayMilliIncrement = AssertBean.requireFieldFromBean(this, ThirdCommunicationHttpPusherDbto::getRetryDelayMilliIncrement, exceptionSupplier, "retryDelayMilliIncrement 不能为空");
        long initialDelayMilli = AssertBean.requireFieldFromBean(this, ThirdCommunicationHttpPusherDbto::getInitialDelayMilli, exceptionSupplier, "initialDelayMilli 不能为空");
        long lastPushLimitMilli = AssertBean.requireFieldFromBean(this, ThirdCommunicationHttpPusherDbto::getLastPushLimitMilli, exceptionSupplier, "lastPushLimitMilli 不能为空");
        int retryNumber = AssertBean.requireFieldFromBean(this, ThirdCommunicationHttpPusherDbto::getRetryNumber, exceptionSupplier, "retryNumber 不能为空");
        AssertUtil.assertNormal(retryNumber <= 50, exceptionSupplier, "retryNumber:[%s]不有大于50", retryNumber);
        // Indices above retryNumber yield empty, so the +2 adds nothing and the max is the start
        // offset of the last retry. With retryNumber 3, delay 1000 and increment 500, that is
        // 1000+1500+2000 = 4500, and initialDelayMilli, slept before the first attempt, is added
        // to it. A negative retryNumber leaves initialDelayMilli alone.
        long sumDelay = initialDelayMilli + IntStream.rangeClosed(0, retryNumber + 2)
                .mapToObj(this::countBeginDelayOfIndex)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .mapToLong(Long::longValue)
                .max()
                .orElse(0L);
        // The cap is 1000 × 60 × 60 × 24 × 7 = 604800000 ms.
        AssertUtil.assertNormal(lastPushLimitMilli <= 1000L * 60 * 60 * 24 * 7, exceptionSupplier, "lastPushLimitMilli:[%s]不能大于7天", lastPushLimitMilli);
        AssertUtil.assertNormal(lastPushLimitMilli >= sumDelay, exceptionSupplier, "lastPushLimitMilli:[%s]不能小于总延迟:[%s]", lastPushLimitMilli, sumDelay);
    }

    /**
     * executorIfRequireRetry gets the 1-based attempt number and returns true when another attempt
     * is needed. The method returns true on the first attempt that needs no retry, and false after
     * retryNumber attempts all ask for one; with retryNumber 0 it only sleeps initialDelayMilli
     * and returns false.
     */
    public boolean runPushWithRetryIfRequire(Consumer<Long> sleeper, Function<Integer, Boolean> executorIfRequireRetry) throws ServerException {
        // Validation runs first, so the unboxed fields below are known to be non-null and
        // retryNumber is at most 50.
        validateRetryStrategy(error -> new BadDataException("当前pusher重试策略配置格式错误:%s,pusher:%s", error, this));
        int stepIndex = 0;
        sleeper.accept(initialDelayMilli);
        // A local copy, so growing the delay leaves the stored field unchanged.
        long retryDelayMilli = this.retryDelayMilli;
        while (stepIndex++ < retryNumber) {
            Boolean ifRequireRetry = executorIfRequireRetry.apply(stepIndex);
            // A null answer cannot be read as success or failure, so it stops the loop with
            // Status.Server.fatalBug.
            boolean success = !Optional.ofNullable(ifRequireRetry)
                    .orElseThrow(() -> new ServerException(Status.Server.fatalBug, "executorIfRequireRetry必须返回明确的状态"));
            if (success) {
                return true;
            }
            // The pause follows every failed attempt, including the last one; with delay 1000 and
            // increment 500 the pauses are 1000, 1500 and 2000.
            sleeper.accept(retryDelayMilli);
            retryDelayMilli = retryDelayMilli + retryDelayMilliIncrement;
        }
        return false;
    }

    public HttpMethod requireFieldMethod() {
        return AssertBean.requireFieldFromDatabaseBean(this, getMethod(), "method");
    }

    public String requireFieldPushUrl() {
        return AssertBean.requireFieldFromDatabaseBean(this, getPushUrl(), "pushUrl");
    }

    /**
     * Headers and queries are only checked to parse, and errors there come from the JSON parsing,
     * not from exceptionSupplier. The resolver must also pass validateComplete, with its error
     * prefixed by the field name. Returns this for chaining.
     */
    public <E extends CustomException> ThirdCommunicationHttpPusherDbto validateFieldJsonsIfPresent(Function<String, E> exceptionSupplier) throws E {
        if (headersJson != null) {
            mapStringFromJson(headersJson);
        }
        if (queriesJson != null) {
            mapStringFromJson(queriesJson);
        }
        if (responseResolverJson != null) {
            StatusMatcherScheme.fromJson(responseResolverJson)
                    .validateComplete(exceptionSupplier.compose(error -> "responseResolverJson参数错误" + error));
        }
        return this;
    }

    /**
     * Pause length at a zero-based index is retryDelayMilli + index × increment; with 1000 and
     * 500, index 2 gives 2000, which is runPushWithRetryIfRequire's pause after attempt 3. Indexes
     * above retryNumber give empty, and negative ones are not rejected.
     */
    public Optional<Long> countStepDelayOfIndex(int targetIndex) {
        validateRetryStrategy(error -> new BadDataException("当前pusher重试策略配置格式错误:%s,pusher:%s", error, this));
        if (targetIndex > retryNumber) {
            return Optional.empty();
        }
        return Optional.of(retryDelayMilli + targetIndex * retryDelayMilliIncrement);
    }

    /**
     * Validates the strategy with the caller's exception before computing, which avoids the
     * unboxing failures of the unchecked overload.
     */
    public <E extends CustomException> Optional<Long> countBeginDelayOfIndex(int targetIndex, Function<String, E> exceptionSupplier) throws E {
        validateRetryStrategy(exceptionSupplier);
        return countBeginDelayOfIndex(targetIndex);
    }

    /**
     * Sum of the first targetIndex pauses, that is, when retry targetIndex begins after
     * initialDelayMilli: index 0 gives 0, and index 3 with 1000 and 500 gives 4500. There is no
     * validation here, so null fields fail on unboxing. A negative index gives 0 because the loop
     * never runs, and for any index up to retryNumber the result is present.
     */
    public Optional<Long> countBeginDelayOfIndex(int targetIndex) {
        if (targetIndex > retryNumber) {
            return Optional.empty();
        }
        int stepIndex = 0;
        long beginDelay = 0;
        long retryDelayMilli = this.retryDelayMilli;
        while (stepIndex++ < targetIndex) {
            beginDelay += retryDelayMilli;
            retryDelayMilli += retryDelayMilliIncrement;
        }
        return Optional.ofNullable(beginDelay);
    }

    /**
     * The key is the inherited id, empty while that id is unset.
     */
    @Override
    public Optional<Object> showDatabaseInstanceKey() {
        return Optional.ofNullable(this.getId());
    }

    public Long getRetryDelayMilli() {
        return retryDelayMilli;
    }

    public ThirdCommunicationHttpPusherDbto setRetryDelayMilli(Long retryDelayMilli) {
        this.retryDelayMilli = retryDelayMilli;
        return this;
    }

    public Long getRetryDelayMilliIncrement() {
        return retryDelayMilliIncrement;
    }

    public ThirdCommunicationHttpPusherDbto setRetryDelayMilliIncrement(Long retryDelayMilliIncrement) {
        this.retryDelayMilliIncrement = retryDelayMilliIncrement;
        return this;
    }

    public Integer getRetryNumber() {
        return retryNumber;
    }

    public ThirdCommunicationHttpPusherDbto setRetryNumber(Integer retryNumber) {
        this.retryNumber = retryNumber;
        return this;
    }

    public Long getInitialDelayMilli() {
        return initialDelayMilli;
    }

    public ThirdCommunicationHttpPusherDbto setInitialDelayMilli(Long initialDelayMilli) {
        this.initialDelayMilli = initialDelayMilli;
        return this;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public ThirdCommunicationHttpPusherDbto setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
        return this;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public ThirdCommunicationHttpPusherDbto setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public String getQueriesJson() {
        return queriesJson;
    }

    public ThirdCommunicationHttpPusherDbto setQueriesJson(String queriesJson) {
        this.queriesJson = queriesJson;
        return this;
    }

    public String getHeadersJson() {
        return headersJson;
    }

    public ThirdCommunicationHttpPusherDbto setHeadersJson(String headersJson) {
        this.headersJson = headersJson;
        return this;
    }

    public String getRequireParams() {
        return requireParams;
    }

    public ThirdCommunicationHttpPusherDbto setRequireParams(String requireParams) {
        this.requireParams = requireParams;
        return this;
    }

    public String getResponseResolverJson() {
        return responseResolverJson;
    }

    public ThirdCommunicationHttpPusherDbto setResponseResolverJson(String responseResolverJson) {
        this.responseResolverJson = responseResolverJson;
        return this;
    }

    public PushTouchStatus getDefaultResponseStatus() {
        return defaultResponseStatus;
    }

    public ThirdCommunicationHttpPusherDbto setDefaultResponseStatus(PushTouchStatus defaultResponseStatus) {
        this.defaultResponseStatus = defaultResponseStatus;
        return this;
    }

    /**
     * Negation of ifTouchLastPushLimit, with the same null checks.
     */
    public boolean ifNotTouchLastPushLimit(Date orderDate) {
        return !ifTouchLastPushLimit(orderDate);
    }

    /**
     * True once the current time reaches orderDate plus lastPushLimitMilli; for an order at time t
     * and a limit of 3600000, this holds from t + 1 hour onward.
     */
    public boolean ifTouchLastPushLimit(Date orderDate) {
        AssertUtil.assertMethodRequire(orderDate, "orderDate");
        long lastPushLimitMilli = AssertBean.requireFieldFromDatabaseBean(this, this.lastPushLimitMilli, "最后一次推送的截至时间");
        return System.currentTimeMillis() >= orderDate.getTime() + lastPushLimitMilli;
    }

}

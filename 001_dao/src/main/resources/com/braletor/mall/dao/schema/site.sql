-- The tables of the site database, one per Dbto of com.braletor.mall.model.dbto.site: columns are f_ + snake_case
-- of the field, enums are stored by name. Applied by MallSchemaConfiguration when the context starts.

CREATE TABLE IF NOT EXISTS t_code_partition_generate (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_code VARCHAR(500) NULL,
    f_partition VARCHAR(64) NULL,
    f_index INT NULL,
    f_maybe_used TINYINT(1) NULL,
    UNIQUE KEY f_code (f_code),
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_express_operate_market (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_express_refound_transport_status (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_status VARCHAR(64) NULL,
    f_refund_order_id INT NULL,
    f_number TEXT NULL,
    f_operate_status VARCHAR(64) NULL,
    f_transport_status_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_express_status_third_push_record (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_push_message TEXT NULL,
    f_understand_json TEXT NULL,
    f_action_date DATETIME(3) NULL,
    f_consumed TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_express_transport_status (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_operate_market_name TEXT NULL,
    f_operate_market_logo TEXT NULL,
    f_operate_market_code TEXT NULL,
    f_trace_organization TEXT NULL,
    f_number TEXT NULL,
    f_accept_phone TEXT NULL,
    f_send_phone TEXT NULL,
    f_status_details_json TEXT NULL,
    f_subscribe_server_url TEXT NULL,
    f_transport_status VARCHAR(64) NULL,
    f_transport_status_date DATETIME(3) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_help_guide_introduce (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_use_sorter DOUBLE NULL,
    f_use_status TINYINT(1) NULL,
    f_use_scope_keys TEXT NULL,
    f_detail_multi_json_key TEXT NULL,
    f_title TEXT NULL,
    f_key TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_help_site_notice (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_roll_words TEXT NULL,
    f_tip_words TEXT NULL,
    f_show_title TEXT NULL,
    f_detail_page_id INT NULL,
    f_desc TEXT NULL,
    f_title TEXT NULL,
    f_use_from_date DATETIME(3) NULL,
    f_use_to_date DATETIME(3) NULL,
    f_use_sorter DOUBLE NULL,
    f_use_status TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_interact_product_appraise (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_product_id INT NULL,
    f_order_id INT NULL,
    f_order_detail_id INT NULL,
    f_user_id INT NULL,
    f_appraise_date DATETIME(3) NULL,
    f_content_text TEXT NULL,
    f_content_photo_resourse_ids TEXT NULL,
    f_experience_score INT NULL,
    f_default_experience_score INT NULL,
    f_reply_date DATETIME(3) NULL,
    f_reply_content_text TEXT NULL,
    f_reply_content_photo_resourse_ids TEXT NULL,
    f_excellent TINYINT(1) NULL,
    f_allow_reappraise TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_interact_product_appraise_stock_order (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_product_id INT NULL,
    f_product_stock_id INT NULL,
    f_order_id INT NULL,
    f_order_detail_id INT NULL,
    f_user_id INT NULL,
    f_appraise_date DATETIME(3) NULL,
    f_content_text TEXT NULL,
    f_content_photo_resourse_ids TEXT NULL,
    f_experience_score INT NULL,
    f_default_experience_score INT NULL,
    f_reply_date DATETIME(3) NULL,
    f_reply_content_text TEXT NULL,
    f_reply_content_photo_resourse_ids TEXT NULL,
    f_excellent TINYINT(1) NULL,
    f_allow_reappraise TINYINT(1) NULL,
    f_praise_num INT NULL,
    f_magic_praise_num INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_interact_product_collect (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_user_id INT NULL,
    f_product_id INT NULL,
    f_action_date DATETIME(3) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_index_page (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_use_sorter DOUBLE NULL,
    f_use_status TINYINT(1) NULL,
    f_deprecated TINYINT(1) NULL,
    f_multi_json_key TEXT NULL,
    f_use_scope_keys TEXT NULL,
    f_marker TEXT NULL,
    f_page_title TEXT NULL,
    f_name TEXT NULL,
    f_require_login_wait INT NULL,
    f_require_login TINYINT(1) NULL,
    f_auth_cover_parent TINYINT(1) NULL,
    f_show_navigation TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_index_page_statistics (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_index_page_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_content_access_link (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_access_link VARCHAR(500) NULL,
    f_price INT NULL,
    f_content_id INT NULL,
    f_assigned TINYINT(1) NULL,
    f_assign_user_id INT NULL,
    f_used TINYINT(1) NULL,
    f_invalid_marker TINYINT(1) NULL,
    f_lizhi_type VARCHAR(64) NULL,
    f_lizhi_key TEXT NULL,
    f_target_content_url TEXT NULL,
    UNIQUE KEY f_access_link (f_access_link),
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_content_access_link_lizhi_import (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_import_url TEXT NULL,
    f_content_id INT NULL,
    f_item_num INT NULL,
    f_used_num INT NULL,
    f_un_used_num INT NULL,
    f_handle_num INT NULL,
    f_new_record_num INT NULL,
    f_status VARCHAR(64) NULL,
    f_status_message TEXT NULL,
    f_lizhi_type VARCHAR(64) NULL,
    f_lizhi_key TEXT NULL,
    f_target_content_url TEXT NULL,
    f_first_ticket_price INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_content_access_user (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_user_id INT NULL,
    f_content_id INT NULL,
    f_product_id INT NULL,
    f_access_link_id INT NULL,
    f_access_link_url TEXT NULL,
    f_owed_access_link TINYINT(1) NULL,
    f_refer_order_detail_id INT NULL,
    f_remain_message TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_content_chapter (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_multi_json_key TEXT NULL,
    f_content_id INT NULL,
    f_product_id INT NULL,
    f_title TEXT NULL,
    f_sorter DOUBLE NULL,
    f_require_buy TINYINT(1) NULL,
    f_delete TINYINT(1) NULL,
    f_priority TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_content_product (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_product_id INT NULL,
    f_prefix_multi_json_key TEXT NULL,
    f_suffix_multi_json_key TEXT NULL,
    f_require_buy TINYINT(1) NULL,
    f_study_link TEXT NULL,
    f_chapter_num INT NULL,
    f_chapter_priority_num INT NULL,
    f_assist_weixin_qrcode TEXT NULL,
    f_exchange_group_qrcode TEXT NULL,
    f_create_access_code TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_product_category (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_title TEXT NULL,
    f_parent_id INT NULL,
    f_user_show_style TEXT NULL,
    f_use_sorter DOUBLE NULL,
    f_use_status TINYINT(1) NULL,
    f_client_banner_resource TEXT NULL,
    f_logo_resource TEXT NULL,
    f_tacitly_approve TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_product (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_title TEXT NULL,
    f_sub_title TEXT NULL,
    f_label_page_ids TEXT NULL,
    f_detail_multi_json_key TEXT NULL,
    f_norm_desc_multi_json_key TEXT NULL,
    f_main_photo_resourse_ids TEXT NULL,
    f_cover_resourse_id INT NULL,
    f_main_photo_width_ratio DOUBLE NULL,
    f_express_price INT NULL,
    f_sender_address TEXT NULL,
    f_attach_ignore_express_num INT NULL,
    f_online TINYINT(1) NULL,
    f_default_sorter DOUBLE NULL,
    f_sale_price INT NULL,
    f_standard_price INT NULL,
    f_show_standard TINYINT(1) NULL,
    f_stock_max_price INT NULL,
    f_stock_min_price INT NULL,
    f_tdt_mapper_id INT NULL,
    f_show_photo_height_bodily_form_url TEXT NULL,
    f_show_photo_square_bodily_form_url TEXT NULL,
    f_show_photo_width_bodily_form_url TEXT NULL,
    f_show_photo_flat_bodily_form_url TEXT NULL,
    f_site_marker TEXT NULL,
    f_text_for_match TEXT NULL,
    f_delete TINYINT(1) NULL,
    f_total_surplus_stock_num INT NULL,
    f_require_express TINYINT(1) NULL,
    f_require_verification TINYINT(1) NULL,
    f_content_type VARCHAR(64) NULL,
    f_require_login_wait INT NULL,
    f_require_login TINYINT(1) NULL,
    f_auth_cover_parent TINYINT(1) NULL,
    f_third_use_robot_id INT NULL,
    f_forbid_together_order TINYINT(1) NULL,
    f_order_buy_amount_limit INT NULL,
    f_forbid_shopping_cart TINYINT(1) NULL,
    f_user_access_scheme_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_product_label_page (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_name TEXT NULL,
    f_site_marker TEXT NULL,
    f_title TEXT NULL,
    f_sketch TEXT NULL,
    f_tip_items_json TEXT NULL,
    f_link_page_id INT NULL,
    f_hide TINYINT(1) NULL,
    f_delete TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_product_marker_category (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_product_id INT NULL,
    f_product_title TEXT NULL,
    f_category_id INT NULL,
    f_category_title TEXT NULL,
    f_use_sorter DOUBLE NULL,
    f_use_status TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_product_norm (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_product_id INT NULL,
    f_group_name TEXT NULL,
    f_group_key TEXT NULL,
    f_group_logo TEXT NULL,
    f_group_sorter DOUBLE NULL,
    f_option_name TEXT NULL,
    f_option_key TEXT NULL,
    f_option_logo TEXT NULL,
    f_option_sorter DOUBLE NULL,
    f_norm_delete TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_product_statistics (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_product_id INT NULL,
    f_saled_num INT NULL,
    f_magic_saled_num INT NULL,
    f_magic_random_increment_max INT NULL,
    f_magic_random_increment_min INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_sale_product_stock (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_product_id INT NULL,
    f_norm_group_options_json TEXT NULL,
    f_photo_resourse_id INT NULL,
    f_sale_price INT NULL,
    f_standard_price INT NULL,
    f_show_standard TINYINT(1) NULL,
    f_surplus_stock_num INT NULL,
    f_number_marker TEXT NULL,
    f_norm_delete TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_mall_search_keyword (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_value TEXT NULL,
    f_name TEXT NULL,
    f_site_marker TEXT NULL,
    f_use_sorter DOUBLE NULL,
    f_use_status TINYINT(1) NULL,
    f_match_product_ids TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_multi_json_content (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_content TEXT NULL,
    f_key TEXT NULL,
    f_md5_key TEXT NULL,
    f_format_version TEXT NULL,
    f_length INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_multi_page_module (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_multi_json_key TEXT NULL,
    f_page_title TEXT NULL,
    f_name TEXT NULL,
    f_site_marker TEXT NULL,
    f_delete TINYINT(1) NULL,
    f_require_login_wait INT NULL,
    f_require_login TINYINT(1) NULL,
    f_auth_cover_parent TINYINT(1) NULL,
    f_show_navigation TINYINT(1) NULL,
    f_user_access_scheme_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_multi_postion_page (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_postion_type VARCHAR(64) NULL,
    f_preview_photo_resourse_ids TEXT NULL,
    f_use_scope_keys TEXT NULL,
    f_mutli_json_key TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_page_multi_content (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_product_offline_verification_record (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_order_id INT NULL,
    f_verification_code TEXT NULL,
    f_verification_status VARCHAR(64) NULL,
    f_verification_user_id INT NULL,
    f_verification_date DATETIME(3) NULL,
    f_desc TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_resourse (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_res_url TEXT NULL,
    f_name TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_resourse_label (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_name TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_scope_use_subject_config (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_subject_type VARCHAR(64) NULL,
    f_scope_desc TEXT NULL,
    f_scope_title TEXT NULL,
    f_scope_key TEXT NULL,
    f_match_weight DOUBLE NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_setting_accept_address (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_title TEXT NULL,
    f_phone TEXT NULL,
    f_person_name TEXT NULL,
    f_province TEXT NULL,
    f_city TEXT NULL,
    f_county TEXT NULL,
    f_detail TEXT NULL,
    f_area_code TEXT NULL,
    f_common_use TINYINT(1) NULL,
    f_postal_code TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_special_priority_product (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_target_id INT NULL,
    f_use_sorter DOUBLE NULL,
    f_use_status TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_third_communication_http_pusher (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_retry_delay_milli BIGINT NULL,
    f_retry_delay_milli_increment BIGINT NULL,
    f_retry_number INT NULL,
    f_initial_delay_milli BIGINT NULL,
    f_last_push_limit_milli BIGINT NULL,
    f_push_url TEXT NULL,
    f_method VARCHAR(64) NULL,
    f_queries_json TEXT NULL,
    f_headers_json TEXT NULL,
    f_require_params TEXT NULL,
    f_response_resolver_json TEXT NULL,
    f_default_response_status VARCHAR(64) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_cart_product_stock (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_user_id INT NULL,
    f_product_id INT NULL,
    f_product_stock_id INT NULL,
    f_buy_num INT NULL,
    f_pick_date DATETIME(3) NULL,
    f_last_pick_date DATETIME(3) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_consume_coupon_template (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_title TEXT NULL,
    f_site_marker TEXT NULL,
    f_create_staff_user_id INT NULL,
    f_ticket_title TEXT NULL,
    f_ticket_use_skill TEXT NULL,
    f_expire_day_amount INT NULL,
    f_expire_limit_date DATETIME(3) NULL,
    f_deduct_price INT NULL,
    f_use_require_price INT NULL,
    f_use_status TINYINT(1) NULL,
    f_use_sorter DOUBLE NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_consume_coupon_template_dispense_record (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_accept_user_id INT NULL,
    f_template_id INT NULL,
    f_template_title TEXT NULL,
    f_dispense_amount INT NULL,
    f_site_marker TEXT NULL,
    f_action_date DATETIME(3) NULL,
    f_total_deduct_price INT NULL,
    f_total_use_require_price INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_consume_coupon_template_gather (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_title TEXT NULL,
    f_use_skill TEXT NULL,
    f_site_marker TEXT NULL,
    f_mapper_template_json TEXT NULL,
    f_mapper_template_items TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_consume_coupon_ticket (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_title TEXT NULL,
    f_use_skill TEXT NULL,
    f_dispense_record_id INT NULL,
    f_owner_user_id INT NULL,
    f_template_id INT NULL,
    f_init_date DATETIME(3) NULL,
    f_expire_date DATETIME(3) NULL,
    f_used_date DATETIME(3) NULL,
    f_ticket_code VARCHAR(500) NULL,
    f_status VARCHAR(64) NULL,
    f_deduct_price INT NULL,
    f_use_require_price INT NULL,
    f_template_snapshot_json TEXT NULL,
    UNIQUE KEY f_ticket_code (f_ticket_code),
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_consume_coupon_ticket_detail_order_accept_record (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_detail_order_id INT NULL,
    f_ticket_owner_user_id INT NULL,
    f_ticket_id INT NULL,
    f_accept_date DATETIME(3) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_consume_coupon_ticket_main_order_accept_record (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_main_order_id INT NULL,
    f_ticket_owner_user_id INT NULL,
    f_ticket_id INT NULL,
    f_accept_date DATETIME(3) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_consume_coupon_ticket_user_accept_record (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_accept_user_id INT NULL,
    f_ticket_owner_user_id INT NULL,
    f_ticket_id INT NULL,
    f_ticket_code TEXT NULL,
    f_accept_date DATETIME(3) NULL,
    f_ticket_title TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_goods_third_use_order (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_product_order_id INT NULL,
    f_product_main_order_id INT NULL,
    f_stock_id INT NULL,
    f_product_id INT NULL,
    f_unique_key VARCHAR(500) NULL,
    f_debug_only TINYINT(1) NULL,
    f_use_status VARCHAR(64) NULL,
    f_use_status_cause TEXT NULL,
    f_action_date DATETIME(3) NULL,
    f_pusher_id INT NULL,
    f_params_json TEXT NULL,
    f_queries_json TEXT NULL,
    f_headers_json TEXT NULL,
    f_push_flow_end TINYINT(1) NULL,
    f_product_amount INT NULL,
    UNIQUE KEY f_unique_key (f_unique_key),
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_goods_third_use_order_push_record (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_use_order_id INT NULL,
    f_product_order_id INT NULL,
    f_product_main_order_id INT NULL,
    f_stock_id INT NULL,
    f_product_id INT NULL,
    f_unique_key TEXT NULL,
    f_debug_only TINYINT(1) NULL,
    f_response_headers_json TEXT NULL,
    f_response_body TEXT NULL,
    f_touch_status VARCHAR(64) NULL,
    f_action_date DATETIME(3) NULL,
    f_pusher_id INT NULL,
    f_params_json TEXT NULL,
    f_queries_json TEXT NULL,
    f_headers_json TEXT NULL,
    f_order_push_index INT NULL,
    f_product_amount INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_goods_third_use_robot (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_title TEXT NULL,
    f_marker TEXT NULL,
    f_pusher_id INT NULL,
    f_delete TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_norm_order (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_buyer_user_id INT NULL,
    f_total_amount INT NULL,
    f_product_amount INT NULL,
    f_express_amount INT NULL,
    f_buy_demand TEXT NULL,
    f_address_snapshot_json TEXT NULL,
    f_address_id INT NULL,
    f_product_norm_type_num INT NULL,
    f_product_norm_num INT NULL,
    f_trade_status VARCHAR(64) NULL,
    f_curr_status_date DATETIME(3) NULL,
    f_auto_switch_status_date DATETIME(3) NULL,
    f_express_id INT NULL,
    f_user_hide TINYINT(1) NULL,
    f_number TEXT NULL,
    f_success_pay_type VARCHAR(64) NULL,
    f_success_pay_order_id INT NULL,
    f_success_pay_order_no TEXT NULL,
    f_site_marker TEXT NULL,
    f_product_only_content TINYINT(1) NULL,
    f_offline_verification TINYINT(1) NULL,
    f_in_refund TINYINT(1) NULL,
    f_refund TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_norm_order_detail (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_main_order_id INT NULL,
    f_product_id INT NULL,
    f_product_stock_id INT NULL,
    f_buy_num INT NULL,
    f_amount INT NULL,
    f_third_use_robot_id INT NULL,
    f_refund TINYINT(1) NULL,
    f_in_refund TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_norm_order_refund_detail (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_number TEXT NULL,
    f_refund_order_id INT NULL,
    f_order_detail_id INT NULL,
    f_need_money INT NULL,
    f_actual_money INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_norm_order_refund_status (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_refund_order_id INT NULL,
    f_status VARCHAR(64) NULL,
    f_status_cause TEXT NULL,
    f_status_date DATETIME(3) NULL,
    f_staff_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_norm_order_status (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_order_id INT NULL,
    f_action_status VARCHAR(64) NULL,
    f_action_date DATETIME(3) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_norm_refund_order (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_number TEXT NULL,
    f_order_id INT NULL,
    f_need_money INT NULL,
    f_actual_money INT NULL,
    f_contains_freight TINYINT(1) NULL,
    f_freight INT NULL,
    f_type VARCHAR(64) NULL,
    f_instructions TEXT NULL,
    f_cause TEXT NULL,
    f_img1 TEXT NULL,
    f_img2 TEXT NULL,
    f_img3 TEXT NULL,
    f_address_id INT NULL,
    f_address_number TEXT NULL,
    f_address_name TEXT NULL,
    f_success_refund_type VARCHAR(64) NULL,
    f_success_refund_no TEXT NULL,
    f_refund_id INT NULL,
    f_remark TEXT NULL,
    f_apply_staff_id INT NULL,
    f_site_operation TINYINT(1) NULL,
    f_apply_user_id INT NULL,
    f_address_json TEXT NULL,
    f_status VARCHAR(64) NULL,
    f_status_cause TEXT NULL,
    f_current_status_date DATETIME(3) NULL,
    f_sales_return_status VARCHAR(64) NULL,
    f_transport_id INT NULL,
    f_auto_switch_status_date DATETIME(3) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_order_offline_verification_record (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_main_order_id INT NULL,
    f_detail_order_id INT NULL,
    f_verification_user_id INT NULL,
    f_verification_date DATETIME(3) NULL,
    f_verification_code TEXT NULL,
    f_desc TEXT NULL,
    f_verification_status VARCHAR(64) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_order_pay_weixin (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_product_order_id INT NULL,
    f_site_order_no TEXT NULL,
    f_weixin_order_no TEXT NULL,
    f_weixin_status TEXT NULL,
    f_pay_object_json TEXT NULL,
    f_pay_openid TEXT NULL,
    f_pay_appid TEXT NULL,
    f_pay_market_key TEXT NULL,
    f_pay_user_id INT NULL,
    f_pay_money INT NULL,
    f_subscribe_server_url TEXT NULL,
    f_total_refund_money INT NULL,
    f_have_refunds TINYINT(1) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_order_pay_weixin_refund (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_pay_record_id INT NULL,
    f_refund_date DATETIME(3) NULL,
    f_payed_money INT NULL,
    f_refund_money INT NULL,
    f_site_refund_order_no TEXT NULL,
    f_site_pay_order_no TEXT NULL,
    f_weixin_refund_order_no TEXT NULL,
    f_receive_success_result TINYINT(1) NULL,
    f_site_system_trigger TINYINT(1) NULL,
    f_fail_marker TINYINT(1) NULL,
    f_create_staff_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_order_unique (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_create_prefix TEXT NULL,
    f_create_suffix TEXT NULL,
    f_create_type_desc TEXT NULL,
    f_unique_order VARCHAR(500) NULL,
    f_type VARCHAR(64) NULL,
    UNIQUE KEY f_unique_order (f_unique_order),
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_refund_order_unique (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_create_prefix TEXT NULL,
    f_create_suffix TEXT NULL,
    f_create_type_desc TEXT NULL,
    f_unique_refund_order TEXT NULL,
    f_type VARCHAR(64) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_trade_shopping_cart (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_user_id INT NULL,
    f_product_id INT NULL,
    f_product_norm_id INT NULL,
    f_buy_num INT NULL,
    f_put_date DATETIME(3) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_user_setting_accept_address (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_user_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_user_setting_accept_address_site_customize (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_customize_extends_areas_json TEXT NULL,
    f_independent_label_area_tree_json TEXT NULL,
    f_extends_fields_template_json TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;


-- The tables of the paas database, one per Dbto of com.braletor.mall.model.dbto.paas: columns are f_ + snake_case
-- of the field, enums are stored by name. Applied by MallSchemaConfiguration when the context starts.

CREATE TABLE IF NOT EXISTS t_site_auto_trigger_config (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_auto_user_sure_seconds INT NULL,
    f_auto_finish_seconds INT NULL,
    f_auto_pay_expire_seconds INT NULL,
    f_auto_verification_seconds INT NULL,
    f_scan_switch_order_status_robot_staff_id INT NULL,
    f_auto_site_dispose_refund_seconds INT NULL,
    f_auto_apply_number INT NULL,
    f_auto_user_dispose_refund_seconds INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_database_connect (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_name TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_domain_alias (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_target_domain TEXT NULL,
    f_alias_domain TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_dynamic_sql_view (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_sql_statement TEXT NULL,
    f_resolve_json TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_dynamic_sql_view_page (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_sql_view_id INT NULL,
    f_title TEXT NULL,
    f_page_sizes TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_kuaidi100_trace_operate (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_phone_page_auth_strategy (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_require_login_wait INT NULL,
    f_require_login TINYINT(1) NULL,
    f_auth_cover_parent TINYINT(1) NULL,
    f_page_postion VARCHAR(64) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_product_content_support (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_type VARCHAR(64) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_system_config (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_token_secret TEXT NULL,
    f_token_expire INT NULL,
    f_admin_domain TEXT NULL,
    f_user_domain TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_tdt_paas_access (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_wxpay_access (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_appid TEXT NULL,
    f_appid_type VARCHAR(64) NULL,
    f_secret TEXT NULL,
    f_appid_secret TEXT NULL,
    f_merchant_key TEXT NULL,
    f_merchant_no TEXT NULL,
    f_validate_user_openid TEXT NULL,
    f_validate_match_date DATETIME(3) NULL,
    f_validate_test_date DATETIME(3) NULL,
    f_cert_file_bytes MEDIUMBLOB NULL,
    f_cert_bytes_string TEXT NULL,
    f_cert_secret TEXT NULL,
    f_jsapi_path TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_wxpay_appid_apply_scene (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_appid TEXT NULL,
    f_scene VARCHAR(64) NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_wxpay_market_account_appid_bind (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_appid TEXT NULL,
    f_appid_type VARCHAR(64) NULL,
    f_market_account_id INT NULL,
    f_use_status TINYINT(1) NULL,
    f_use_sorter DOUBLE NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_wxpay_market_account_certificate (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_market_account_id INT NULL,
    f_market_number TEXT NULL,
    f_serial_number TEXT NULL,
    f_private_key_content TEXT NULL,
    f_apply_date DATETIME(3) NULL,
    f_expire_date DATETIME(3) NULL,
    f_use_status TINYINT(1) NULL,
    f_use_sorter DOUBLE NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_site_wxpay_market_account (
    f_id INT NOT NULL AUTO_INCREMENT,
    f_create_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3),
    f_update_date DATETIME(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3),
    f_site_id INT NULL,
    f_market_number TEXT NULL,
    f_enterprise_name TEXT NULL,
    PRIMARY KEY (f_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;


package com.fentera.util.ui;

/**
 * 容器，可带一张背景图。
 */
public class CCPanel extends Component {
}

/*
 * A combo box whose items are meant to be HashMaps pairing a key with display text. The renderer
 * shows the pair's value, and a selection can be set or read by either key or value. Every lookup
 * reads only the first entry of a map, so each map should hold one pair. Items that are not maps
 * are shown and read back through their toString text.
 */
package com.mitetia.grsds.ui.login;

import craky.componentc.JCComboBox;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * 功能：我的组合框类
 */
public class LoginComboBox extends JCComboBox
{

    /** serialVersionUID **/
    private static final long serialVersionUID = -8097390645745349369L;

    /**
     * 构造方法
     */
    public LoginComboBox()
    {
        // Starts with an empty item vector; updateData can replace the model later.
        this(new Vector<Object>());
    }

    /**
     * 构造方法
     *
     * @param values
     */
    public LoginComboBox(Vector<?> values)
    {
        super(values);
        // The renderer is installed at construction so items show their display text from the
        // start.
        rendererData();
    }

    /**
     * 处理项目渲染数据
     *
     * @函数名：rendererData
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void rendererData()
    {

        ListCellRenderer render = new DefaultListCellRenderer()
        {

            /** serialVersionUID **/
            private static final long serialVersionUID = 5331019192971445471L;

            public Component getListCellRendererComponent(JList list,
                    Object value, int index, boolean isSelected,
                    boolean cellHasFocus)
            {

                // The superclass call sets the default text and colours; for map items the text is
                // then replaced below.
                super.getListCellRendererComponent(list, value, index,
                        isSelected, cellHasFocus);

                if (value instanceof HashMap)
                {

                    // Only the first entry's value is shown; the key stays hidden from the user.
                    HashMap<String, String> map = (HashMap) value;
                    // 只获取Value项
                    String valueString = (String) ((Map.Entry) map.entrySet()
                            .iterator().next()).getValue();
                    setText(valueString);

                }

                // The cell is opaque only when selected, so unselected rows let the list
                // background show. Selected rows use the theme's TextSelectionColor with white
                // text.
                setOpaque(isSelected);
                setFont(UIUtil.getDefaultFont());
                if (isSelected)
                {

                    setBackground(UIResourceManager
                            .getColor("TextSelectionColor"));
                    setForeground(Color.WHITE);
                }
                return this;
            }
        };
        setRenderer(render);
    }

    /**
     * 更新下拉数据，非空时默认选中第一项
     *
     * @param values
     * @函数名：updateData
     */
    public void updateData(Vector<?> values)
    {

        // The given vector becomes the new model through an unchecked cast. When it is empty, no
        // item is selected.
        setModel(new DefaultComboBoxModel<Object>((Vector<Object>) values));
        if (!values.isEmpty())
        {

            setSelectedIndex(0);
        }
    }

    /**
     * 重写设置选中项目的方法
     *
     * @param anObject
     */
    @SuppressWarnings("rawtypes")
    public void setSelectedItem(Object anObject)
    {

        // A map argument passes its first entry's key to the superclass. A string selects the
        // first item whose display value equals it: for example, "Beta" picks the item
        // {"b"="Beta"}. An unmatched string, or any other type, leaves the selection unchanged.
        if (anObject != null)
        {

            if (anObject instanceof HashMap)
            {
                super.setSelectedItem(((Map.Entry) ((HashMap) anObject)
                        .entrySet().iterator().next()).getKey());
            }

            if (anObject instanceof String)
            {

                for (int index = 0; index < getItemCount(); index++)
                {

                    @SuppressWarnings("unchecked")
                    HashMap<String, String> map = (HashMap<String, String>) getItemAt(index);
                    if (((String) ((Map.Entry) map.entrySet().iterator().next())
                            .getValue()).equals(anObject.toString()))
                    {

                        super.setSelectedIndex(index);
                        return;
                    }
                }
            }
        }
        else
        {

            // A null argument goes straight to the superclass.
            super.setSelectedItem(anObject);
        }
    }

    /**
     * 设置Value
     *
     * @param anObject
     * @函数名：setSelectedValue
     */
    @SuppressWarnings("rawtypes")
    public void setSelectedValue(Object anObject)
    {

        // Mirrors setSelectedItem, except that a string is matched against keys, and a map is
        // passed whole to the superclass.
        if (anObject != null)
        {

            if (anObject instanceof HashMap)
            {
                super.setSelectedItem(anObject);

            }

            if (anObject instanceof String)
            {

                for (int index = 0; index < getItemCount(); index++)
                {

                    @SuppressWarnings("unchecked")
                    HashMap<String, String> map = (HashMap<String, String>) getItemAt(index);
                    if (((String) ((Map.Entry) map.entrySet().iterator().next())
                            .getKey()).equals(anObject.toString()))
                    {

                        super.setSelectedIndex(index);
                        return;
                    }
                }
            }
        }
        else
        {

            super.setSelectedItem(anObject);
        }
    }

    /**
     * 得到选中项目的Key
     *
     * @return 值
     * @函数名：getSelectedKey
     */
    @SuppressWarnings("rawtypes")
    public String getSelectedKey()
    {

        // Returns the first entry's key for a map item and the item's text otherwise. It returns
        // an empty string when nothing is selected, so callers get no null.
        if (getSelectedItem() instanceof HashMap)
        {

            HashMap<String, String> map = (HashMap) getSelectedItem();
            return (String) ((Map.Entry) map.entrySet().iterator().next())
                    .getKey();
        }
        else
        {
            return getSelectedItem() != null ? getSelectedItem().toString()
                    : "";
        }
    }

    /**
     * 得到选中项目的Value
     *
     * @return 值
     * @函数名：getSelectedValue
     */
    @SuppressWarnings("rawtypes")
    public String getSelectedValue()
    {

        // Same rule as getSelectedKey, but returns the first entry's value for a map item.
        if (getSelectedItem() instanceof HashMap)
        {

            HashMap<String, String> map = (HashMap) getSelectedItem();
            return (String) ((Map.Entry) map.entrySet().iterator().next())
                    .getValue();
        }
        else
        {
            return getSelectedItem() != null ? getSelectedItem().toString()
                    : "";
        }
    }

    /**
     * 获取编辑文本
     *
     * @return 文本
     * @函数名：getEditText
     */
    public String getEditText()
    {

        // Returns the editor's current item, cast to String.
        return (String) getEditor().getItem();
    }
}

package unnamed;

/**
 * 行ViewHolder构造时的访问标记，只作参数类型使用
 */
public interface MemberRowHolderAccess {
}

<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Something went wrong</title></head>
<body>
<h1>Something went wrong</h1>
<p>${it}</p>
<p><a href="${pageContext.request.contextPath}/">Home</a></p>
</body>
</html>
